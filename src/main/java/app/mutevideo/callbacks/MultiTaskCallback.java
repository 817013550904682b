/*
 * Bundles many unrelated callbacks behind one class: each constructor stores one target object and
 * a kind number, and each interface method casts target to the type it expects. Methods with
 * several uses (then, apply, onChanged, execute) switch on kind and send any unmatched kind to
 * their default branch. The others cast target without checking kind, so an instance only works
 * for the interfaces matching the constructor used. Cases cover purchase state and product lists
 * for the billing screens, a gzip upload over HTTP, grouping cursor rows into a map, display frame
 * timing, trim seeking and drawer navigation.
 */
package app.mutevideo.callbacks;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.widget.VideoView;

import androidx.lifecycle.Observer;

import billing.AcknowledgePurchaseJob;
import billing.BillingManager;
import billing.ProductInfo;
import billing.PurchaseInfo;
import billing.PurchasesUpdatedJob;
import billing.Security;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.mutevideo.CustomApplication;
import com.example.mutevideo.activity.homescreen.HomeScreenActivity;
import com.example.mutevideo.activity.purchase_screen.PurchaseScreenActivity;
import com.example.mutevideo.activity.trimscreen.TrimScreenActivity;
import com.example.mutevideo.model.SubscriptionStatus;
import com.example.mutevideo.model.User;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import e4.j_2;

import kotlinx.coroutines.Dispatchers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.bundle.q_2;

import media.timestamp.k_2;
import media.timestamp.ListenerSet;

import o6.l_2;

import p4.j0_2;
import p4.v0_2;

import prefs.UserPreferences;

import q5.a0_2;

import kotlinx.coroutines.BuildersKt;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;

import alyaanah.video_converter.mutevideo.R;
import android.content.Intent;
import android.view.MenuItem;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import app.filepicker.AppUtils;
import com.example.mutevideo.activity.outputscreen.OutputScreenActivity;
import com.google.gson.Gson;
import org.florescu.android.rangeseekbar.RangeSeekBar;

// A single callback object; what each method does depends on which constructor set {@code kind}.
public final class MultiTaskCallback implements Observer, NavigationView.OnNavigationItemSelectedListener, RangeSeekBar.OnRangeSeekBarChangeListener, m4.b_2.a_2, q_2.b_2, ListenerSet.a_2, ListenerSet.b_2, com.google.android.exoplayer2.util.Consumer,
        u4.a_2.d_2, a0_2.a_2, com.google.android.exoplayer2.source.rtsp.b_2.a_2,
        com.google.android.exoplayer2.source.rtsp.f_2.c_2, s4.h_2.a_2, l_2.b_2.a_2, Deferred.DeferredHandler,
        Continuation, PurchasesUpdatedListener, com.google.android.material.tabs.c_2.b_2 {
   /**
    * Chosen by the constructor and never changed; only then, apply, onChanged and execute read it,
    * each sending unmatched values to its default branch.
    */
   public final int kind;
   /**
    * Object the chosen callback acts on; every method casts it to the type its case expects, so a
    * wrong pairing fails with ClassCastException.
    */
   public final Object target;

   /**
    * Each constructor pairs its argument type with one fixed kind; kinds 9, 10 and 14 are never
    * assigned.
    */
   public MultiTaskCallback(b6.d_2 target) {
      this.kind = 19;
      this.target = target;
   }

   public MultiTaskCallback(c4.c_2 target) {
      this.kind = 4;
      this.target = target;
   }

   public MultiTaskCallback(CustomApplication customApplication) {
      this.kind = 0;
      this.target = customApplication;
   }

   public MultiTaskCallback(HomeScreenActivity homeScreenActivity) {
      this.kind = 1;
      this.target = homeScreenActivity;
   }

   public MultiTaskCallback(PurchaseScreenActivity purchaseScreenActivity) {
      this.kind = 2;
      this.target = purchaseScreenActivity;
   }

   public MultiTaskCallback(TrimScreenActivity trimScreenActivity) {
      this.kind = 3;
      this.target = trimScreenActivity;
   }

   public MultiTaskCallback(RtspMediaSource rtspMediaSource) {
      this.kind = 18;
      this.target = rtspMediaSource;
   }

   public MultiTaskCallback(com.google.android.exoplayer2.source.rtsp.f_2.d_2 target) {
      this.kind = 17;
      this.target = target;
   }

   public MultiTaskCallback(CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy) {
      this.kind = 21;
      this.target = crashlyticsNativeComponentDeferredProxy;
   }

   public MultiTaskCallback(SessionReportingCoordinator sessionReportingCoordinator) {
      this.kind = 22;
      this.target = sessionReportingCoordinator;
   }

   public MultiTaskCallback(Map map) {
      this.kind = 11;
      this.target = map;
   }

   public MultiTaskCallback(CountDownLatch countDownLatch) {
      this.kind = 23;
      this.target = countDownLatch;
   }

   public MultiTaskCallback(k4.i_2 target) {
      this.kind = 6;
      this.target = target;
   }

   public MultiTaskCallback(k4.k_2 target) {
      this.kind = 8;
      this.target = target;
   }

   public MultiTaskCallback(l_2 target) {
      this.kind = 20;
      this.target = target;
   }

   public MultiTaskCallback(l4.c_2 target) {
      this.kind = 7;
      this.target = target;
   }

   public MultiTaskCallback(l4.d_2 target) {
      this.kind = 5;
      this.target = target;
   }

   public MultiTaskCallback(m9.a_2 target) {
      this.kind = 25;
      this.target = target;
   }

   public MultiTaskCallback(j0_2 target) {
      this.kind = 12;
      this.target = target;
   }

   public MultiTaskCallback(v0_2 target) {
      this.kind = 13;
      this.target = target;
   }

   public MultiTaskCallback(BillingManager billingManager) {
      this.kind = 24;
      this.target = billingManager;
   }

   public MultiTaskCallback(com.google.android.exoplayer2.extractor.ExtractorsFactory target) {
      this.kind = 16;
      this.target = target;
   }

   public MultiTaskCallback(FlacStreamMetadata target) {
      this.kind = 15;
      this.target = target;
   }

   /**
    * Kind 15: hands the time j to the FLAC stream metadata and returns its sample number.
    */
   @Override
   public final long c(long j) {
      return (long) ((FlacStreamMetadata) this.target).getSampleNumber(j);
   }

   /**
    * Kind 21: passes the provider it receives to the proxy's static handler.
    */
   @Override
   public final void handle(Provider provider) {
      CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
   }

   /**
    * Kind 22 lets the coordinator process the finished task; every other kind treats target as the
    * CountDownLatch given for kind 23 and defers to Utils.c.
    */
   @Override
   public final Object then(Task task) {
      Object target2 = this.target;
      switch(this.kind) {
         case 22:
            return SessionReportingCoordinator.a((SessionReportingCoordinator) target2, task);
         default:
            return Utils.c((CountDownLatch) target2, task);
      }
   }

   /**
    * Kind 4 posts one request and returns a c4.c_2.b_2 of status, redirect URL and next call time;
    * every other kind fills the map from kind 11 with cursor rows.
    */
   @Override
   public final Object apply(Object obj) {
      Object target2 = this.target;
      try {
         switch(this.kind) {
            case 4: {
               c4.c_2 backend = (c4.c_2) target2;
               c4.c_2.a_2 request = (c4.c_2.a_2) obj;
               Objects.requireNonNull(backend);
               e.g_2.g("CctTransportBackend", "Making request to: %s", request.a);
               // I/O errors thrown outside the inner try reach the outer catch and are rethrown
               // unchanged.
               HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
               // 30 * 1000 gives a 30000 ms connect timeout; the read timeout comes from
               // backend.g.
               connection.setConnectTimeout(30 * 1000);
               connection.setReadTimeout(backend.g);
               connection.setDoOutput(true);
               // Redirects are not followed, so 301, 302 and 307 come back to the caller as codes
               // along with Location.
               connection.setInstanceFollowRedirects(false);
               connection.setRequestMethod("POST");
               connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
               connection.setRequestProperty("Content-Encoding", "gzip");
               connection.setRequestProperty("Content-Type", "application/json");
               connection.setRequestProperty("Accept-Encoding", "gzip");
               // The API key header is added only when the request carries one.
               String apiKey = request.c;
               if (apiKey != null) {
                  connection.setRequestProperty("X-Goog-Api-Key", apiKey);
               }

               // Closing the GZIP stream at the end of this block finishes the compressed body
               // before the response code is requested.
               try (OutputStream outputStream = connection.getOutputStream();
                    OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                  backend.a.encode(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
               } catch (ConnectException | UnknownHostException ex) {
                  // ConnectException and UnknownHostException must be caught before IOException,
                  // which they extend; a failed connect reports 500 and a failed encode or write
                  // reports 400, both with no redirect and a next call time of 0.
                  e.g_2.j("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
                  return new c4.c_2.b_2(500, null, 0L);
               } catch (EncodingException | IOException ex) {
                  e.g_2.j("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
                  return new c4.c_2.b_2(400, null, 0L);
               }

               // getResponseCode waits for the server's reply to the body written above.
               int responseCode = connection.getResponseCode();
               e.g_2.m("CctTransportBackend", "Status Code: " + responseCode);
               e.g_2.m("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
               e.g_2.m("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
               if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                  String location = connection.getHeaderField("Location");

                  // A missing Location header makes new URL throw MalformedURLException, which
                  // leaves through the outer catch.
                  return new c4.c_2.b_2(responseCode, new URL(location), 0L);
               } else if (responseCode != 200) {
                  // Any other non-200 status, such as 404, gives (404, null, 0).
                  return new c4.c_2.b_2(responseCode, null, 0L);
               } else {
                  // The body is gunzipped only when Content-Encoding is exactly gzip; it is read
                  // through i_2.a, and field a of the d4.d_2 it returns becomes the third result
                  // value.
                  try (InputStream inputStream = connection.getInputStream();
                       InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                               ? new GZIPInputStream(inputStream)
                               : inputStream) {
                     long nextCallTime = ((d4.d_2) com.google.android.datatransport.cct.internal.i_2.a(
                             new BufferedReader(new InputStreamReader(responseStream)))).a;
                     return new c4.c_2.b_2(responseCode, null, nextCallTime);
                  }
               }
            }

            default: {
               Map metadata = (Map) target2;
               Cursor cursor = (Cursor) obj;

               // Each row adds an entry built from columns 1 and 2 to the set under its column 0
               // id, creating the set on first use; rows (7,a,b), (7,c,d), (9,e,f) give 7 with two
               // entries and 9 with one, unless the entries compare equal.
               while (cursor.moveToNext()) {
                  long id = cursor.getLong(0);
                  Set entries = (Set) metadata.get(id);
                  if (entries == null) {
                     entries = new HashSet<>();
                     metadata.put(id, entries);
                  }

                  entries.add(new q_2.c_2(cursor.getString(1), cursor.getString(2), null));
               }

               // The result is the filled map, not the return value.
               return null;
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions pass through unwrapped, since apply declares none.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void accept(Object obj) {
      Exception exception = (Exception) this.target;
      ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) obj).drmSessionManagerError(exception);
   }

   /**
    * Kind 12: hands the player to the listener's G callback.
    */
   @Override
   public final void a(Object obj) {
      j0_2 player = (j0_2) this.target;
      v0_2.c_2 listener = (v0_2.c_2) obj;
      listener.G(player);
   }

   /**
    * Kind 13: implements the ListenerSet.b_2 hook that HandlerCallback's ListenerSet branch calls
    * with a holder's listener and flags; the flags are wrapped in v0_2.d_2 before V is called.
    */
   @Override
   public final void e(Object obj, k_2 flags) {
      v0_2 sink = (v0_2) this.target;
      v0_2.c_2 listener = (v0_2.c_2) obj;
      listener.V(sink, new v0_2.d_2(flags));
   }

   /**
    * Kind 0 turns the owned-purchases list into stored user and subscription status; every other
    * kind treats target as the purchase screen and filters the product list for display.
    */
   @Override
   public final void onChanged(Object obj) {
      Object target2 = this.target;

      switch(this.kind) {
         case 0:
            CustomApplication customApplication = (CustomApplication) target2;
            List listProducts = (List) obj;

            Intrinsics.checkNotNullParameter((Object) customApplication, "this$0");
            // A null or empty list resets the user to FREE with status OTHERS and posts both to
            // EventBus.
            if (listProducts != null && !listProducts.isEmpty()) {
               Iterator productIterator = listProducts.iterator();

               while (productIterator.hasNext()) {
                  PurchaseInfo product = (PurchaseInfo) productIterator.next();
                  customApplication.isLifetimeSku(product.sku);
                  // Each purchase rewrites the stored status, so the last one wins: [lifetime,
                  // monthly] ends at OTHERS while [monthly, lifetime] ends at LIFETIME, with one
                  // status event posted per purchase.
                  UserPreferences.INSTANCE.setUser(User.SUBSCRIBED);
                  if (customApplication.isLifetimeSku(product.sku)) {
                     UserPreferences.INSTANCE.setSubscriptionStatus(SubscriptionStatus.LIFETIME);
                     EventBus.getDefault().post(SubscriptionStatus.LIFETIME);
                  } else {
                     UserPreferences.INSTANCE.setSubscriptionStatus(SubscriptionStatus.OTHERS);
                     EventBus.getDefault().post(SubscriptionStatus.OTHERS);
                  }

                  Log.d("TAG", "onCreateSub: ");
               }

               Log.d("TAG", "onCreateSub: 2");
               // SUBSCRIBED is posted once, after all the per-purchase status events.
               EventBus.getDefault().post(User.SUBSCRIBED);
            } else {
               UserPreferences.INSTANCE.setUser(User.FREE);
               UserPreferences.INSTANCE.setSubscriptionStatus(SubscriptionStatus.OTHERS);
               EventBus.getDefault().post(User.FREE);
               EventBus.getDefault().post(SubscriptionStatus.OTHERS);
               Log.d("TAG", "onCreateSub: not");
            }

            return;

         default:
            PurchaseScreenActivity purchaseScreenActivity = (PurchaseScreenActivity) target2;
            List productList = (List) obj;

            Intrinsics.checkNotNullParameter(purchaseScreenActivity, "this$0");
            // A null list leaves the screen untouched.
            if (productList != null) {
               ArrayList premiumProducts = new ArrayList();
               Iterator productIterator = productList.iterator();

               while (productIterator.hasNext()) {
                  ProductInfo productInfo = (ProductInfo) productIterator.next();
                  // Only the yearly, monthly and lifetime premium ids are kept, in list order.
                  if (Intrinsics.areEqual(productInfo.productId, "yearly_premium") || Intrinsics.areEqual(productInfo.productId, "monthly_premium") || Intrinsics.areEqual(productInfo.productId, "lifetime_premium")) {
                     premiumProducts.add(productInfo);
                  }
               }

               // More than one match is shown in reverse order: [monthly, other, yearly] keeps
               // [monthly, yearly] and shows [yearly, monthly]; an empty list is still passed to
               // showProducts.
               if (premiumProducts.size() > 0) {
                  if (premiumProducts.size() <= 1) {
                     premiumProducts = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) premiumProducts);
                  } else {
                     premiumProducts = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) premiumProducts);
                     Collections.reverse(premiumProducts);
                  }

                  purchaseScreenActivity.showProducts(premiumProducts);
               } else {
                  purchaseScreenActivity.showProducts(premiumProducts);
               }
            }
            return;
      }
   }

   /**
    * Kind 1: the home screen's drawer. Outputs and Premium open their screens, Privacy policy shows
    * the bundled policy in a dialog, Rate opens the rating dialog.
    */
   @Override
   public final boolean onNavigationItemSelected(MenuItem item) {
      HomeScreenActivity homeScreenActivity = (HomeScreenActivity) this.target;
      // The drawer closes for every selection, including ids matched by no branch.
      homeScreenActivity.getBinding().drawerLayout.closeDrawers();
      int itemId = item.getItemId();
      if (itemId == R.id.nav_outputs) {
         homeScreenActivity.startActivity(new Intent(homeScreenActivity, OutputScreenActivity.class));
      } else if (itemId == R.id.nav_premium) {
         homeScreenActivity.startActivity(new Intent(homeScreenActivity, PurchaseScreenActivity.class));
      } else if (itemId == R.id.nav_privacy_policy) {
         new AlertDialog.Builder(homeScreenActivity, R.style.MyDialogTheme)
                 .setTitle(R.string.nav_privacy_policy)
                 .setMessage(HtmlCompat.fromHtml(AppUtils.instance.readPrivacyPolicy(homeScreenActivity), HtmlCompat.FROM_HTML_MODE_LEGACY))
                 .setPositiveButton(R.string.close, null)
                 .show();
      } else if (itemId == R.id.nav_rate) {
         AppUtils.showRatingDialog(homeScreenActivity);
      }
      // Returning true for every id makes the NavigationView mark the tapped item as selected.
      return true;
   }

   /**
    * Kinds 5 and 7 return what their target's b() or e() yields; kind 6 calls i.a() on its target
    * and every other kind runs the kind 8 loop, both returning null.
    */
   @Override
   public final Object execute() {
      Object target2 = this.target;
      switch(this.kind) {
         case 5:
            return ((l4.d_2) target2).b();
         case 6:
            ((k4.i_2) target2).i.a();
            return null;
         case 7:
            return ((l4.c_2) target2).e();
         default:
            k4.k_2 initializer = (k4.k_2) target2;
            // Calls c.a with a fixed second argument of 1 for each j_2 listed by b.f().
            Iterator contexts = initializer.b.f().iterator();
            while (contexts.hasNext()) {
               j_2 context = (j_2) contexts.next();
               initializer.c.a(context, 1);
            }

            return null;
      }
   }

   /**
    * Kind 3: moves playback to the new left handle of the trim range; maxValue is ignored.
    */
   public final void onRangeSeekBarValuesChanged(RangeSeekBar seekBar, Object minValue, Object maxValue) {
      TrimScreenActivity trimScreenActivity = (TrimScreenActivity) this.target;
      Long startSec = (Long) minValue;
      Intrinsics.checkNotNullParameter(trimScreenActivity, "this$0");
      VideoView videoView = trimScreenActivity.videoView;
      if (videoView != null) {
         // The seek bar works in seconds and the video in milliseconds: a start of 12 seeks to
         // 12000 ms, and the same millisecond value is formatted for tvLeft.
         videoView.seekTo((int) (startSec * 1000));
         trimScreenActivity.tvLeft.setText(util.TimeFormatter.formatTime(startSec * 1000));
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("videoView");
         throw null;
      }
   }

   /**
    * Kind 20: derives frame timing from the display's refresh rate.
    */
   public final void f(Display display) {
      l_2 releaseHelper = (l_2) this.target;
      Objects.requireNonNull(releaseHelper);
      if (display != null) {
         // k is one frame's length in nanoseconds and l is 80% of it: at 60 Hz, k = 16666666 and l
         // = 16666666 * 80 / 100 = 13333332.
         releaseHelper.k = (long)((double)1.0E9F / (double)display.getRefreshRate());
         releaseHelper.l = releaseHelper.k * 80L / 100L;
      } else {
         Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
         // Without a display both fields get the same sentinel value in place of timing.
         releaseHelper.k = -9223372036854775807L;
         releaseHelper.l = -9223372036854775807L;
      }

   }

   /**
    * Kind 24: filters the delivered purchases by signature, starts acknowledgement for new ones,
    * and hands the survivors to PurchasesUpdatedJob on the main dispatcher.
    */
   @Override
   public final void onPurchasesUpdated(BillingResult billingResult, List list) {
      Object target2 = this.target;
        BillingManager billingManager = (BillingManager) target2;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        ArrayList<PurchaseInfo> productList = new ArrayList<>();
        if (list != null) {
            Iterator purchaseIterator = list.iterator();

            while (purchaseIterator.hasNext()) {
                Purchase purchase = (Purchase) purchaseIterator.next();
                Intrinsics.checkNotNullExpressionValue(purchase, "it");
                String orderId;
                String packageName;
                String productId;
                long purchaseTime;
                int purchaseState;
                String purchaseToken;
                boolean autoRenewing;
                boolean acknowledged;
                String subscriptionInAppResponse = purchase.getOriginalJson();
                Intrinsics.checkNotNullExpressionValue(subscriptionInAppResponse, "purchase.originalJson");
                String signature = purchase.getSignature();
                Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                boolean isVerified = false;

                try {
                    // The signature is checked against the original JSON with the key provider's
                    // public key; an IOException counts as a failed check.
                    isVerified = Security.verifyPurchase(billingManager.keyProvider.getPublicKey(),
                            subscriptionInAppResponse, signature);
                    if (!isVerified) {
                        try {
                            new Bundle();
                        } catch (Exception bundleException) {
                            bundleException.printStackTrace();
                        }
                    }
                } catch (IOException verifyException) {
                    Log.e("BillingManager", Intrinsics.stringPlus("Got an exception trying to validate a purchase: ", verifyException));
                    isVerified = false;
                }

                // A purchase failing the check is dropped entirely: it is neither acknowledged nor
                // added to productList.
                if (!isVerified) {
                    Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                    continue;
                } else if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgePurchaseParams;
                    acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
                    Intrinsics.checkNotNullExpressionValue(acknowledgePurchaseParams, "newBuilder()\n           \u2026n(purchase.purchaseToken)");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcknowledgePurchaseJob(billingManager, acknowledgePurchaseParams, null));
                }

                String merchLiceMap;
                try {
                    // If Gson cannot serialise the purchase, the record keeps a null JSON copy
                    // instead of failing.
                    merchLiceMap = (new Gson()).toJson(purchase);
                } catch (Exception jsonException) {
                    merchLiceMap = null;
                }

                // A null order id, package name, sku or token throws from these checks and ends
                // the whole update before the job below is launched.
                orderId = purchase.getOrderId();
                Intrinsics.checkNotNullExpressionValue(orderId, "it.orderId");
                packageName = purchase.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "it.packageName");
                productId = purchase.getSku();
                Intrinsics.checkNotNullExpressionValue(productId, "it.sku");
                purchaseTime = purchase.getPurchaseTime();
                purchaseState = purchase.getPurchaseState();
                purchaseToken = purchase.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(purchaseToken, "it.purchaseToken");
                autoRenewing = purchase.isAutoRenewing();
                acknowledged = purchase.isAcknowledged();
                productList.add(new PurchaseInfo(orderId, packageName, productId, purchaseTime,
                        purchaseState, purchaseToken, autoRenewing, acknowledged, merchLiceMap));
            }
        }

        // Runs even when list is null, delivering an empty productList.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasesUpdatedJob(billingManager, productList, null));
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so this throws the original object; the return type only
      // lets callers write throw rethrow(...).
      throw (T) thrown;
   }

}
