// Replacement of the Luban library: decides per path whether a file is compressed (false: it is
// passed on as it is).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
