/*
 * Starts coroutines on fresh scopes bound to the IO or Main dispatcher and returns their Job. IO
 * work is tallied in a shared running count, which is logged before and after each block.
 */
package app.music.utils.extensions

import app.music.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Number of IO jobs currently running.
private var COUNTER = 0
fun <T> doWork(block: suspend (CoroutineScope.() -> T)): Job {
    return CoroutineScope(Dispatchers.IO).launch {
        COUNTER++
        Logger.e(
            "doWork COROUTINE_IO_RUNNING $COUNTER",
            Throwable().stackTrace[1]
        )
        block.invoke(this)
        // Clamped at zero so the logged count never goes negative.
        --COUNTER
        if (COUNTER < 0) {
            COUNTER = 0
        }
        Logger.e(
            "doWork COROUTINE_IO_RUNNING $COUNTER",
            Throwable().stackTrace[1]
        )
    }
}

fun <T> doMainWork(block: (CoroutineScope.() -> T)): Job {
    return CoroutineScope(Dispatchers.Main).launch {
        block.invoke(this)
    }
}

/**
 * Both aliases run through doWork, so their work is counted and logged too; launchMain's is not.
 */
fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = doWork(block)

fun runOnBackground(block: suspend CoroutineScope.() -> Unit): Job = launchIO(block)

fun launchMain(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch(block = block)
