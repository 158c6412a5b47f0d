package com.zenrolio.foundation.android.userinteraction.purchase

import androidx.appcompat.app.AppCompatActivity

/**
 * Written from its caller (ProxyFunction0 5 reads its intent's `KEY_CONFIG` PurchaseFlowConfig):
 * another version's purchase screen host, lost; only its type is named, so it is abstract and has
 * no screen, and nothing starts it.
 */
abstract class PurchaseActivity : AppCompatActivity()
