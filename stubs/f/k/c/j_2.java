// Stand-in for the app's shrunk copy of Kotlin's null-check helpers (kotlin.jvm.internal.Intrinsics),
// which is not in the project. It hands on to kotlin-stdlib.
package f.k.c;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
  private j_2() {}

  public static void d(Object value, String parameterName) {
    Intrinsics.checkNotNullParameter(value, parameterName);
  }

  public static void c(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  public static void j(String propertyName) {
    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
  }
}
