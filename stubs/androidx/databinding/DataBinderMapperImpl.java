// Stands in for androidx.databinding.DataBinderMapperImpl, which the data binding build step generates for the app
// (that step and its runtime are not available here). Small working replacement: the app's mapper, merged. It is
// looked up by name so that stubs/ compiles on its own.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.dorlalia.activity_kb_common.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data binding mapper " + APP_MAPPER, e);
        }
    }
}
