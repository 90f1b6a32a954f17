/*
 * Wraps one of two singleton types, Login or Logout; the companion factories build each and are
 * static when called from Java.
 */
package com.teltavia.qijiang.user

data class UserEvent(var eventType: EventType){
    sealed class EventType{
        object Login: EventType()
        object Logout: EventType()
    }

    companion object{
        @JvmStatic
        fun loginEvent() = UserEvent(EventType.Login)

        @JvmStatic
        fun logoutEvent() = UserEvent(EventType.Logout)
    }
}
