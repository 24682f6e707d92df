// Stand-in for the Facebook SDK (facebook-core, not served): GraphResponse.
package com.facebook;

public class GraphResponse {
}
