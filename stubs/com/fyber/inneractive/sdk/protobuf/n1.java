// Stand-in for the Fyber Marketplace SDK (com.fyber:marketplace-sdk), which no registry here serves: its shaded protobuf's invalid-message exception that unnamed.MultiPurposeDelegate throws.
package com.fyber.inneractive.sdk.protobuf;

import java.io.IOException;

public class n1 extends IOException {
    public n1(String message) {
        super(message);
    }
}
