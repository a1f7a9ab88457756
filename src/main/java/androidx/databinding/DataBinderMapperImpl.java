package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads: it merges the mapper of each package that has
 * layouts with bindings. Each is found by name when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.melveria.account");
    addMapper("com.melveria.core");
    addMapper("com.melveria.feedback");
    addMapper("com.melveria.findcare");
    addMapper("com.melveria.guestschedule");
    addMapper("com.melveria.login");
    addMapper("com.melveria.mychart");
    addMapper("com.melveria.mychartcomponents");
    addMapper("com.melveria.mychartlibraries");
    addMapper("com.melveria.schedule");
    addMapper("com.melveria.schedulecomponents");
    addMapper("com.melveria.telehealth");
  }
}
