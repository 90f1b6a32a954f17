package android.databinding;

/**
 * DataBindingUtil instantiates android.databinding.DataBinderMapperImpl by name; the data-binding
 * compiler normally generates it. It hands on to the app's mapper, which collects the components',
 * and names each component's package too, so that a component binds its layouts whichever of the
 * others are in the build (the library loads "<package>.DataBinderMapperImpl" when first asked).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.teltavia.qijiang");
        addMapper("com.alrilia.qrcomponent");
        addMapper("com.alrilia.umengsharecomponent");
        addMapper("com.example.ipcomponent");
        addMapper("com.teltavia.baesfortop");
        addMapper("com.teltavia.basecomponet");
        addMapper("com.teltavia.dyvideobusiness");
        addMapper("com.teltavia.longclickvertifyqrcomponent");
        addMapper("com.teltavia.newscomponet");
        addMapper("com.teltavia.privacypolicydialog");
        addMapper("com.teltavia.usercomponent");
        addMapper("com.teltavia.videocomponet");
        addMapper("com.teltavia.x5webviewcomponent");
    }
}
