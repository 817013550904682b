// Stand-in for the cross-promotion module's InterstitialAdHolder: the house interstitial is InterstitialAdActivity.
package crosspromo

class InterstitialAdHolder
