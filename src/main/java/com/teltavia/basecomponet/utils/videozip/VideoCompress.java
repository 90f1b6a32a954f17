/*
 * Re-encodes a video file into a smaller MP4. compressVideoLow starts a worker that runs one
 * Transcoder. Its transcode method sets up an extractor, a decoder with YUV output, an H.264
 * encoder and a muxer, then loops in transcodeVideo. Samples go into the decoder, encodeFrame and
 * copyPlane downsample each decoded Image into the encoder, and drainEncoder moves encoded output
 * into the muxer, starting the muxer when the encoder reports its format. Audio is copied
 * afterwards, and only if the muxer started.
 */
package com.teltavia.basecomponet.utils.videozip;

import android.graphics.Rect;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 视频压缩：视频轨道解码后以较低分辨率和码率重新编码为H.264，音频轨道原样写入，输出mp4。
 * 在后台线程执行，回调在主线程。
 */
public class VideoCompress {

    /**
     * onStart arrives on the calling thread and the rest on the main looper. Each run then ends
     * with either onSuccess or onFail.
     */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /**
         * @param percent 0-100
         */
        void onProgress(float percent);
    }

    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Each blocking dequeue waits up to 10 ms, given in microseconds as MediaCodec expects.
     */
    private static final long TIMEOUT_US = 10000;
    //低质量：长边超过该值时分辨率减半
    private static final int LOW_MAX_SIDE = 960;

    /**
     * 以低质量压缩视频
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Called directly on the caller's thread before the worker starts; only later callbacks go
        // through mainHandler.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Progress is reported from the worker thread, and each value is posted as its own
                // main-looper message.
                final boolean success = new Transcoder(srcPath, destPath, new Transcoder.ProgressCallback() {
                    @Override
                    public void onProgress(final float percent) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }).transcode();
                // Posted after every progress message from the same handler, so the listener sees
                // the last progress, including 100 on success, before onSuccess or onFail.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "VideoCompress").start();
    }

    /**
     * Holds the whole pipeline state in fields, so one instance handles one transcode call.
     */
    private static class Transcoder {

        interface ProgressCallback {
            void onProgress(float percent);
        }

        private final String mSrcPath;
        private final String mDestPath;
        private final ProgressCallback mCallback;
        private final MediaCodec.BufferInfo mEncoderInfo = new MediaCodec.BufferInfo();
        private MediaCodec mEncoder;
        private MediaMuxer mMuxer;
        private MediaFormat mAudioFormat;
        /**
         * Muxer track indices, -1 until drainEncoder adds the tracks.
         */
        private int mVideoTrackOut = -1;
        private int mAudioTrackOut = -1;
        /**
         * Set once the encoder reports its format and the muxer starts. It gates sample writes,
         * audio copying, the muxer stop and the final result.
         */
        private boolean mMuxerStarted;
        private boolean mEncoderDone;
        /**
         * Downscale step, 1 or 2: every mFactor-th pixel and row is kept.
         */
        private int mFactor;
        private int mOutWidth;
        private int mOutHeight;
        private byte[] mRow;

        Transcoder(String srcPath, String destPath, ProgressCallback callback) {
            mSrcPath = srcPath;
            mDestPath = destPath;
            mCallback = callback;
        }

        /**
         * Returns true only when the muxer started and stopped without error; otherwise the
         * partial file at destPath is deleted. The codecs, extractor and muxer are released in
         * finally on every path, including early returns.
         */
        boolean transcode() {
            MediaExtractor extractor = new MediaExtractor();
            MediaCodec decoder = null;
            boolean success = false;
            try {
                extractor.setDataSource(mSrcPath);
                int videoTrack = -1;
                int audioTrack = -1;
                // Picks the first video track and the first audio track; tracks without a MIME
                // type are skipped.
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime == null) {
                        continue;
                    }
                    if (videoTrack < 0 && mime.startsWith("video/")) {
                        videoTrack = i;
                    } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                        audioTrack = i;
                    }
                }
                if (videoTrack < 0) {
                    return false;
                }
                MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
                mAudioFormat = audioTrack >= 0 ? extractor.getTrackFormat(audioTrack) : null;
                int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                // A missing duration gives 0, which turns off percentage reports until the final
                // 100.
                long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION) ? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0;
                int frameRate = inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 25;

                mFactor = Math.max(width, height) > LOW_MAX_SIDE ? 2 : 1;
                //编码器要求宽高为16的倍数，多余部分裁掉
                mOutWidth = (width / mFactor) & ~15;
                // Example: 1920x1080 has a long side above 960, so factor 2 gives 960x540, and
                // masking to multiples of 16 makes it 960x528. A 960x540 source keeps factor 1.
                mOutHeight = (height / mFactor) & ~15;
                if (mOutWidth <= 0 || mOutHeight <= 0) {
                    return false;
                }

                MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, mOutWidth, mOutHeight);
                outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                // The bit rate in bits per second is twice the output pixel count, so 960x528
                // gives 1,013,760.
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, mOutWidth * mOutHeight * 2);
                outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
                mEncoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
                mEncoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mEncoder.start();

                // Requesting flexible YUV output lets the decoder hand frames out as Image planes
                // without a Surface.
                inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                decoder.configure(inputFormat, null, null, 0);
                decoder.start();

                // The muxer is created up front, but it only starts in drainEncoder once the
                // encoder's output format is known.
                mMuxer = new MediaMuxer(mDestPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // The source rotation is copied as a hint, and MediaMuxer accepts it only before
                // start, so it is set here.
                mMuxer.setOrientationHint(readRotation());

                // This extractor reads only video; copyAudio opens its own extractor for the audio
                // track.
                extractor.selectTrack(videoTrack);
                transcodeVideo(extractor, decoder, durationUs);
                // Audio is written only after all the video, and only if an audio track exists.
                if (mAudioFormat != null) {
                    copyAudio(audioTrack);
                }
                success = mMuxerStarted;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            } finally {
                extractor.release();
                if (decoder != null) {
                    try {
                        decoder.stop();
                    } catch (Exception ignored) {
                    }
                    decoder.release();
                }
                if (mEncoder != null) {
                    try {
                        mEncoder.stop();
                    } catch (Exception ignored) {
                    }
                    mEncoder.release();
                }
                if (mMuxer != null) {
                    try {
                        // Stopping a muxer that never started throws, so stop is skipped in that
                        // case. A failing stop marks the output as failed.
                        if (mMuxerStarted) {
                            mMuxer.stop();
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                    mMuxer.release();
                }
                if (!success) {
                    new File(mDestPath).delete();
                }
            }
            return success;
        }

        /**
         * Returns the source's rotation in degrees, or 0 when the metadata is missing, cannot be
         * parsed or cannot be read.
         */
        private int readRotation() {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mSrcPath);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                return rotation == null ? 0 : Integer.parseInt(rotation);
            } catch (Exception e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Repeats three steps until the encoder signals end of stream: feed one sample to the
         * decoder, take one decoded frame and re-encode it, then drain the encoder's output into
         * the muxer.
         */
        private void transcodeVideo(MediaExtractor extractor, MediaCodec decoder, long durationUs) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            float lastPercent = -1;
            while (!mEncoderDone) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (outIndex >= 0) {
                        // The end-of-stream flag can come with a last frame, which is encoded
                        // before the flag is passed on to the encoder.
                        boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        if (info.size > 0) {
                            // A frame with no Image is skipped, but its buffer is still released.
                            Image image = decoder.getOutputImage(outIndex);
                            if (image != null) {
                                encodeFrame(image, info.presentationTimeUs);
                                image.close();
                            }
                        }
                        decoder.releaseOutputBuffer(outIndex, false);
                        if (durationUs > 0) {
                            float percent = Math.min(100f, info.presentationTimeUs * 100f / durationUs);
                            // Only steps of at least one point are reported. Starting from -1, the
                            // first frame at 0% is reported. With a 10 s video, a frame at 2.5 s
                            // reports 25, and nothing more is reported until 26 or higher.
                            if (percent - lastPercent >= 1f) {
                                lastPercent = percent;
                                mCallback.onProgress(percent);
                            }
                        }
                        if (endOfStream) {
                            int encIndex;
                            // The encoder may have no free input slot, and draining its output
                            // lets it free one.
                            while ((encIndex = mEncoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                                drainEncoder();
                            }
                            mEncoder.queueInputBuffer(encIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            decoderDone = true;
                        }
                    }
                }
                drainEncoder();
            }
            mCallback.onProgress(100f);
        }

        /**
         * 把解码出的一帧按缩小倍数取样写入编码器
         */
        private void encodeFrame(Image source, long presentationTimeUs) {
            int index;
            while ((index = mEncoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                drainEncoder();
            }
            Image target = mEncoder.getInputImage(index);
            Rect crop = source.getCropRect();
            Image.Plane[] src = source.getPlanes();
            Image.Plane[] dst = target.getPlanes();
            for (int p = 0; p < 3; p++) {
                // Planes 1 and 2 are chroma at half width and half height in 4:2:0, so their crop
                // offsets and sizes are halved.
                int shift = p == 0 ? 0 : 1;
                copyPlane(src[p], (crop.left >> shift), (crop.top >> shift), dst[p],
                        mOutWidth >> shift, mOutHeight >> shift);
            }
            // The input size is a full 4:2:0 frame, so 960x528 gives 760,320 bytes.
            mEncoder.queueInputBuffer(index, 0, mOutWidth * mOutHeight * 3 / 2, presentationTimeUs, 0);
        }

        /**
         * Nearest-neighbour downscale of one plane. It reads each mFactor-th source row into mRow,
         * then writes every mFactor-th pixel of that row, following each side's row and pixel
         * strides.
         */
        private void copyPlane(Image.Plane src, int left, int top, Image.Plane dst, int width, int height) {
            ByteBuffer srcBuffer = src.getBuffer();
            ByteBuffer dstBuffer = dst.getBuffer();
            int srcRowStride = src.getRowStride();
            int srcPixelStride = src.getPixelStride();
            int dstRowStride = dst.getRowStride();
            int dstPixelStride = dst.getPixelStride();
            // Bytes from the first to the last sampled pixel of a row: width 480, factor 2 and
            // pixel stride 2 give 479*2*2+1 = 1917.
            int rowLength = (width - 1) * mFactor * srcPixelStride + 1;
            if (mRow == null || mRow.length < rowLength) {
                mRow = new byte[rowLength];
            }
            for (int y = 0; y < height; y++) {
                int srcStart = (top + y * mFactor) * srcRowStride + left * srcPixelStride;
                // The last rows may be shorter than rowLength, and a row that starts past the end
                // of the buffer stops the plane copy.
                int available = Math.min(rowLength, srcBuffer.limit() - srcStart);
                if (available <= 0) {
                    break;
                }
                srcBuffer.position(srcStart);
                srcBuffer.get(mRow, 0, available);
                int dstStart = y * dstRowStride;
                for (int x = 0; x < width; x++) {
                    int srcIndex = x * mFactor * srcPixelStride;
                    int dstIndex = dstStart + x * dstPixelStride;
                    // Indices past the read data or past the destination limit are skipped rather
                    // than failing the frame.
                    if (srcIndex < available && dstIndex < dstBuffer.limit()) {
                        dstBuffer.put(dstIndex, mRow[srcIndex]);
                    }
                }
            }
        }

        /**
         * Non-blocking: pulls every ready output buffer and returns as soon as none is ready or
         * end of stream arrives.
         */
        private void drainEncoder() {
            while (true) {
                int index = mEncoder.dequeueOutputBuffer(mEncoderInfo, 0);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    return;
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // When the encoder reports its format, the video track is added, then the
                    // audio track if there is one, and the muxer is started. MediaMuxer needs
                    // every track before start, so audio is registered here as well.
                    mVideoTrackOut = mMuxer.addTrack(mEncoder.getOutputFormat());
                    if (mAudioFormat != null) {
                        mAudioTrackOut = mMuxer.addTrack(mAudioFormat);
                    }
                    mMuxer.start();
                    mMuxerStarted = true;
                } else if (index >= 0) {
                    ByteBuffer data = mEncoder.getOutputBuffer(index);
                    // Codec config data is already in the output format the muxer received, so it
                    // is not written as a sample.
                    if ((mEncoderInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        mEncoderInfo.size = 0;
                    }
                    if (mEncoderInfo.size > 0 && mMuxerStarted && data != null) {
                        data.position(mEncoderInfo.offset);
                        data.limit(mEncoderInfo.offset + mEncoderInfo.size);
                        mMuxer.writeSampleData(mVideoTrackOut, data, mEncoderInfo);
                    }
                    mEncoder.releaseOutputBuffer(index, false);
                    if ((mEncoderInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        mEncoderDone = true;
                        return;
                    }
                }
            }
        }

        /**
         * 音频轨道不重新编码，原样写入
         */
        private void copyAudio(int audioTrack) throws java.io.IOException {
            // Nothing is copied when the muxer never started or no audio track was added.
            if (!mMuxerStarted || mAudioTrackOut < 0) {
                return;
            }
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(mSrcPath);
                extractor.selectTrack(audioTrack);
                int maxSize = mAudioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? mAudioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
                ByteBuffer buffer = ByteBuffer.allocate(maxSize);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    info.offset = 0;
                    info.size = size;
                    info.presentationTimeUs = extractor.getSampleTime();
                    // Only the sync flag is carried over, as a key-frame flag; other sample flags
                    // are dropped.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    mMuxer.writeSampleData(mAudioTrackOut, buffer, info);
                    extractor.advance();
                }
            } finally {
                extractor.release();
            }
        }
    }
}
