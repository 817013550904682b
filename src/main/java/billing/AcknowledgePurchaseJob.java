/*
 * Runs as a coroutine body that never suspends. When invoked, it builds the acknowledgement from
 * the builder it was given and hands it to BillingManager.acknowledgePurchase, which sends it to
 * the store and only logs the response code. It then returns Unit.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by BillingManager's purchases listener (MultiTaskCallback kind 24):
 * acknowledges one verified purchase with the store.
 */
public final class AcknowledgePurchaseJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BillingManager billingManager;
    private final AcknowledgePurchaseParams.Builder params;

    /**
     * The builder is kept unbuilt until invoke, so the parameters are built on the coroutine's
     * thread.
     */
    public AcknowledgePurchaseJob(BillingManager billingManager, AcknowledgePurchaseParams.Builder params, Continuation<?> completion) {
        this.billingManager = billingManager;
        this.params = params;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        billingManager.acknowledgePurchase(params.build());
        return Unit.INSTANCE;
    }
}
