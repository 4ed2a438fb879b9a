package androidx.databinding;

/**
 * Written by the data-binding compiler for each app: the mapper DataBindingUtil starts from, which
 * hands each layout to the app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // This is the only mapper added, so every layout lookup goes to the app module's mapper.
    addMapper(new io.drasavia.DataBinderMapperImpl());
  }
}
