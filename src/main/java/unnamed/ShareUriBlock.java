package unnamed;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that shares one uri (lost merged dispatcher, written from its one caller,
 * PhotoPreviewCoroutine, which launches kind 5: the share of uri through the ShareController).
 */
public final class ShareUriBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public ShareUriBlock(Object primary, Object secondary, Object tertiary, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareUriBlock(this.primary, this.secondary, this.tertiary, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareUriBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((ShareController) this.primary).share((Uri) this.secondary);
        return Unit.INSTANCE;
    }
}
