package com.remote.data.model

/** The pet API's detail envelope {status, msg, result}: status 0 = ok. */
data class ApiResult(val status: Int, val result: ResultPet?)

/** A pet's detail; the eight ratings are "1".."5". */
data class ResultPet(
    val nation: String?, val life: String?, val price: String?, val pic: String?,
    val sticky: String, val beauty: String, val shout: String, val odour: String,
    val friendly: String, val saliva: String, val lint: String, val active: String,
    val message: String?, val feed: String?, val relative: String?, val pick: String?
)
