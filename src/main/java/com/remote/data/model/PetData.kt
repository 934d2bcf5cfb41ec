package com.remote.data.model

/** A row of the pet list: the name (also the detail's lookup key) and the picture URL. */
data class PetData(val name: String, val pic: String?)
