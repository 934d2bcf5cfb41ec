package com.common.event.message

/** An EventBus message carrying one text. */
class EventMessage(val message: String) {
    companion object {
        fun getInstance(message: String) = EventMessage(message)
    }
}
