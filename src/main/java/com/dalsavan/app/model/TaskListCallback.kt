/*
 * Parses a raw string task-list response by hand into a BaseResponse of TaskResponse and reports
 * it to a BaseObserver. Responses that arrive after the model's lifecycle is DESTROYED are
 * dropped; transport errors, bad JSON and non-2xx statuses go to the observer's failure callbacks.
 * Tasks are found by first reading the group list and then looking up an array named after each
 * group's key.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.act.TaskGroup
import com.dalsavan.app.entity.act.TaskResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class TaskListCallback(private val model: ActivityModel, private val observer: BaseObserver<TaskResponse>) : Callback<String> {

    /**
     * Reaches the observer even after the lifecycle is destroyed, since the DESTROYED check is
     * only in onResponse.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        observer.onFailure(t)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (model.lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        val baseResponse = BaseResponse<TaskResponse>()
        if (response.isSuccessful) {
            val jsonObj = try {
                // A null body becomes an empty string, which JSONObject rejects, so it takes the
                // JSONException path to onFailure.
                JSONObject(response.body() ?: "")
            } catch (e: JSONException) {
                observer.onFailure(e)
                return
            }
            baseResponse.code = jsonObj.optInt("code")
            baseResponse.msg = jsonObj.optString("msg")
            baseResponse.requestId = jsonObj.optString("request_id")
            // Without a data object, data stays unset and onSuccessful still runs.
            jsonObj.optJSONObject("data")?.also { dataJson ->
                val taskGroupList = ArrayList<TaskGroup>()
                dataJson.optJSONArray("task_group_list")?.also { array ->
                    for (i in 0 until array.length()) array.optJSONObject(i).also { itemJson ->
                        taskGroupList += TaskGroup(
                            itemJson.optInt("id"),
                            itemJson.optString("name"),
                            itemJson.optString("key")
                        )
                    }
                }
                val taskList = ArrayList<Task>()
                // Tasks follow group order, then array order: groups a and b with arrays a=[t1]
                // and b=[t2,t3] give t1, t2, t3, each tagged with its group key; a group with no
                // matching array adds nothing.
                taskGroupList.forEach { group ->
                    dataJson.optJSONArray(group.key)?.also { array ->
                        for (i in 0 until array.length()) array.optJSONObject(i).also { itemJson ->
                            taskList += Task(
                                itemJson.optString("task_id"),
                                itemJson.optString("task_class_id"),
                                itemJson.optString("func_img"),
                                itemJson.optString("task_title"),
                                itemJson.optString("task_content"),
                                itemJson.optInt("task_status"),
                                itemJson.optString("task_award_show"),
                                itemJson.optString("task_award_img"),
                                itemJson.optInt("task_func"),
                                itemJson.optBoolean("can_do"),
                                itemJson.optString("task_icon"),
                                group.key
                            )
                        }
                    }
                }
                baseResponse.data = TaskResponse(taskGroupList, taskList)
            }
            // Runs for every 2xx response whose body parses, even when the parsed code is nonzero;
            // this class does not inspect code.
            observer.onSuccessful(baseResponse)
        } else {
            // Non-2xx responses pass the HTTP status and reason, not the body.
            observer.onReqFailure(response.code(), response.message())
        }
    }
}
