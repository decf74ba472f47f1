// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates: no layout has a
// generated binding here, so DataBindingUtil returns null and callers inflate the layout plainly.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
