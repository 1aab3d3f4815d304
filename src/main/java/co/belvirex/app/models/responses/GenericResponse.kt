package co.belvirex.app.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope a Parse cloud function answers in: {"result": ...}.
 */
class GenericResponse<T>(
    @SerializedName("result")
    @Expose
    var result: T? = null
)
