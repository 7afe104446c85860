/*
 * Loads a type tree for the current state.type and keeps a flat list of its leaf entries for name
 * search. setSearchList must be given the tree before getSearchListByKey finds anything; deepList,
 * curList and oriList are only stored here.
 */
package com.welronex.aifarm.page.fragment.param.vm

import androidx.lifecycle.viewModelScope

import com.welronex.aifarm.bean.vo.TypeVO
import com.welronex.aifarm.component.open.api.TypeApiService
import com.welronex.aifarm.page.fragment.param.ui.TypeFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TypeViewModel(val typeApiService: TypeApiService) : BaseViewModel<Any>() {
    val state = State()
    /**
     * Walks the tree depth-first and appends only leaves (null or empty child) to searchList.
     * Nothing is cleared first, so a second call adds every leaf again. Example: A with children B
     * and C, plus D with none, gives B, C, D.
     */
    fun setSearchList(data: List<TypeVO>) {
        data.forEach {
            if (it.child.isNullOrEmpty()) {
                state.searchList.add(it)
            } else {
                setSearchList(it.child!!)
            }
        }
    }
    /**
     * Case-sensitive substring match in stored order; an empty key returns every leaf.
     */
    fun getSearchListByKey(key: String): List<TypeVO> {
        val data = ArrayList<TypeVO>()
        state.searchList.forEach {
            if (it.name.contains(key)) {
                data.add(it)
            }
        }
        return data
    }
    fun getTypeList(call: HttpResCall<List<TypeVO>>) {
        typeApiService.getTypes(viewModelScope,state.type,call)
    }
    class State {
        var deepList = ArrayList<List<TypeVO>>()
        var curList = ArrayList<TypeVO>()
        var searchList = ArrayList<TypeVO>()
        var oriList = ArrayList<TypeVO>()
        var type = TypeFragment.TYPE_MACHINE
    }
}
