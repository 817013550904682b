package serialization

/**
 * The picker models' field names for JSON: Gson's @SerializedName under the name the models use.
 */
typealias FieldAlias = com.google.gson.annotations.SerializedName
