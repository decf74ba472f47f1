// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.adapter

typealias r = BaseViewHolder
typealias t = BaseViewHolder
typealias RecyclerViewHolder = BaseViewHolder
typealias h_2 = BaseDelegateAdapter
typealias h = BaseDelegateAdapter
typealias BaseAdapter = BaseDelegateAdapter
typealias BaseSubAdapter = BaseDelegateAdapter
typealias AbstractSubAdapter = BaseDelegateAdapter
typealias SubAdapter = BaseDelegateAdapter
typealias BaseRecyclerAdapter = BaseDelegateAdapter
typealias BaseLayoutAdapter = BaseDelegateAdapter
typealias l = ListCreator
typealias k = ListCreator
typealias ListBinding = ListCreator
typealias q = MultiTypeAdapter
typealias a_2 = LoadMoreAdapter
typealias DiffObservableList<T> = io.github.evnevan.android.collections.DiffObservableList<T>
