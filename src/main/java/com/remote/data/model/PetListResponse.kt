package com.remote.data.model

/** The pet API's list envelope: status 0 = ok. */
data class PetListResponse(val status: Int, val result: PetPage?)

/** One page of a type: page echoes the request, total counts the whole type. */
data class PetPage(val page: Int, val total: Int, val list: List<PetData>)
