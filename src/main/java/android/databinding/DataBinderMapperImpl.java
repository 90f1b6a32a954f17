package android.databinding;

/**
 * DataBindingUtil instantiates android.databinding.DataBinderMapperImpl by name; the data-binding
 * compiler normally generates it. It hands on to the app's mapper, which collects the components',
 * and names each component's mapper too, so that a component binds its layouts whichever of the
 * others are in the build (the library loads mappers given by name when first asked, once each).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.teltavia.qijiang.DataBinderMapperImpl");
        addMapper("com.alrilia.qrcomponent.DataBinderMapperImpl");
        addMapper("com.alrilia.umengsharecomponent.DataBinderMapperImpl");
        addMapper("com.example.ipcomponent.DataBinderMapperImpl");
        addMapper("com.teltavia.baesfortop.DataBinderMapperImpl");
        addMapper("com.teltavia.basecomponet.DataBinderMapperImpl");
        addMapper("com.teltavia.dyvideobusiness.DataBinderMapperImpl");
        addMapper("com.teltavia.longclickvertifyqrcomponent.DataBinderMapperImpl");
        addMapper("com.teltavia.newscomponet.DataBinderMapperImpl");
        addMapper("com.teltavia.privacypolicydialog.DataBinderMapperImpl");
        addMapper("com.teltavia.usercomponent.DataBinderMapperImpl");
        addMapper("com.teltavia.videocomponet.DataBinderMapperImpl");
        addMapper("com.teltavia.x5webviewcomponent.DataBinderMapperImpl");
    }
}
