package billing;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by BillingManager's purchases listener (MultiTaskCallback kind 24):
 * publishes the verified purchases, which the application follows to set the user status.
 */
public final class PurchasesUpdatedJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BillingManager billingManager;
    private final List<PurchaseInfo> purchases;

    public PurchasesUpdatedJob(BillingManager billingManager, List<PurchaseInfo> purchases, Continuation<?> completion) {
        this.billingManager = billingManager;
        this.purchases = purchases;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        billingManager.getPurchases().setValue(purchases);
        return Unit.INSTANCE;
    }
}
