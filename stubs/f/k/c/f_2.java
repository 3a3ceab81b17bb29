// Stand-in for the shrunk Kotlin marker type (DefaultConstructorMarker) that
// MarvApplication.Companion's constructor takes. It holds nothing.
package f.k.c;

public final class f_2 {
  private f_2() {}
}
