/*
 * Wraps the farm tool and brand endpoints of IFarmToolsApi for view models. Each method packs its
 * arguments into a string-keyed map and calls the matching api method inside a block given to
 * launch, along with the caller's scope and HttpResCall. The methods share only the inherited api
 * instance and need no call order. List queries use a nested page/params map, while add and edit
 * send flat field maps.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IFarmToolsApi
import com.welronex.aifarm.bean.vo.BrandVO
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

/**
 * 农机/品牌管理
 */
@Single
class FarmToolsApiService : BaseApiService<IFarmToolsApi>(IFarmToolsApi::class.java) {

    /**
     * 列表
     */
    fun getList(
        viewModelScope: CoroutineScope,
        toolName: String,
        pageCount: Int,
        currentPage: Int,
        maxCreateAt: String,
        call: HttpResCall<NewList2VO<FarmToolsVO>>,
    ) = launch(viewModelScope, call) {
        // Builds the paged body that the other list services also use. For toolName "plow",
        // pageCount 10 and currentPage 2 it gives {page: {currentPage: 2, pageCount: 10}, params:
        // {toolName: "plow", maxCreateAt: ...}}, and both params are sent even when empty.
        api
            .getList(
                hashMapOf<String, Any>(
                    "page" to hashMapOf<String, Any>(
                        "currentPage" to currentPage,
                        "pageCount" to pageCount
                    ),
                    "params" to hashMapOf<String, Any>(
                        "toolName" to toolName,
                        "maxCreateAt" to maxCreateAt
                    )
                )
            )
    }

    /**
     * 新增
     * prodYear 必填
     */
    fun add(
        viewModelScope: CoroutineScope,
        brand: String,
        imgUrl: String?,
        customImgUrl: String?,
        model: String,
        mountPoint: Int,
        remark: String,
        toolName: String,
        prodYear: String,
        call: HttpResCall<FarmToolsVO>,
    ) = launch(viewModelScope, call) {
        // The map is typed Any?, so imgUrl and customImgUrl stay as keys even when null, unlike
        // the optional fields in the feedback and message services, which are left out.
        api.add(
            hashMapOf<String, Any?>(
                "brand" to brand,
                "imgUrl" to imgUrl,
                "customImgUrl" to customImgUrl,
                "model" to model,
                "mountPoint" to mountPoint,
                "remark" to remark,
                "toolName" to toolName,
                "prodYear" to prodYear
            )
        )
    }

    /**
     * 删除
     */
    fun delete(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<Any>) = launch(viewModelScope, call) {
        // The record is picked only by its id, sent as {id: id}, and getInfo below uses the same
        // body.
        api
            .delete(
                hashMapOf(
                    "id" to id
                )
            )
    }

    /**
     * 编辑
     */
    fun edit(
        viewModelScope: CoroutineScope,
        id: Long,
        brand: String,
        imgUrl: String?,
        customImgUrl: String?,
        model: String,
        mountPoint: Int,
        remark: String,
        toolName: String,
        prodYear: String,
        call: HttpResCall<Any>,
    ) = launch(viewModelScope, call) {
        // Sends the same fields as add plus the record id, with null image URLs kept as keys in
        // the same way.
        api.edit(
            hashMapOf<String, Any?>(
                "id" to id,
                "brand" to brand,
                "imgUrl" to imgUrl,
                "customImgUrl" to customImgUrl,
                "model" to model,
                "mountPoint" to mountPoint,
                "remark" to remark,
                "toolName" to toolName,
                "prodYear" to prodYear
            )
        )
    }

    /**
     * 获取 详情
     */
    fun getInfo(viewModelScope: CoroutineScope, id: Long, call: HttpResCall<FarmToolsVO>) =
        launch(viewModelScope, call) {
            api
                .getInfo(
                    hashMapOf("id" to id)
                )
        }

    /**
     * 获取 品牌
     */
    fun getBrandList(viewModelScope: CoroutineScope, call: HttpResCall<List<BrandVO>>) = launch(viewModelScope, call) {
        // The brand and picture lists send no request body, since their api methods take no
        // arguments.
        api.getBrandList()
    }

    /**
     * 获取 图片
     */
    fun getPicsList(viewModelScope: CoroutineScope, call: HttpResCall<List<String>>) = launch(viewModelScope, call) {
        api.getPicsList()
    }

}
