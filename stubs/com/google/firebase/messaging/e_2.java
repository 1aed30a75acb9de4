// Stand-in for the Firebase Messaging GmsRpc (minified e_2). Type only.
package com.google.firebase.messaging;

public class e_2 {
}
