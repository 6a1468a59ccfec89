/*
 * Coroutine body that posts a ClearQueueEvent to the default EventBus; it has no suspension points
 * and finishes in a single step.
 */
package app.music.uidisplay.uibase;

import app.music.media.events.ClearQueueEvent;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.greenrobot.eventbus.EventBus;

@DebugMetadata(c = "com.app.music.uidisplay.uibase.LVBaseViewModel$stopMedia$1", f = "LVBaseViewModel.kt", l = {}, m = "invokeSuspend")
public final class StopMediaCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public StopMediaCoroutine(Continuation<? super StopMediaCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the given continuation, so no state carries
        // over between runs.
        return (Continuation<Unit>) (Continuation) new StopMediaCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds that instance and runs its body at once, with Unit as the resumed value.
        return ((StopMediaCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, so the event is posted only on success.
        ResultKt.throwOnFailure(obj);
        EventBus.getDefault().post(new ClearQueueEvent());
        return Unit.INSTANCE;
    }
}
