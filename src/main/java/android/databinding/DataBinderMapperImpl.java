package android.databinding;

/**
 * DataBindingUtil instantiates android.databinding.DataBinderMapperImpl by name; the data-binding
 * compiler normally generates it. It hands on to the app's mapper, which collects the components'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.teltavia.qijiang.DataBinderMapperImpl());
    }
}
