// Stand-in for BGAQRCode's QRCodeView: only its Delegate, the callbacks of a camera scan, is used;
// the camera view itself is not part of the stand-in.
package cn.bingoogolapple.qrcode.core;

public abstract class QRCodeView {

    /**
     * Cannot be instantiated here, whereas the library's QRCodeView is the camera scanning view
     * itself.
     */
    private QRCodeView() {
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
