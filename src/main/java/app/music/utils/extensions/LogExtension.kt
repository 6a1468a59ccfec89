/*
 * customLogE logs an error tagged with the stack frame that called it.
 */
package app.music.utils.extensions

import app.music.utils.Logger

fun String?.customLogE() = Logger.e(this, Throwable().stackTrace[1])

fun String.log() = Logger.d(this)

@JvmName("logMessage")
fun log(msg: String) = Logger.d(msg)
