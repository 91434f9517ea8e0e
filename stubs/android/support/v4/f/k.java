// Stand-in for the support library's obfuscated map android.support.v4.f.k, which no registry
// serves under that name: a JDK HashMap, presized when a capacity is given.
package android.support.v4.f;

import java.util.HashMap;

public class k<K, V> extends HashMap<K, V> {

	public k() {
	}

	public k(int capacity) {
		super(capacity);
	}
}
