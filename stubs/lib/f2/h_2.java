// Stand-in for XXPermissions' permission-name holder; deliberately declares no fields (it is only used as a type).
package f2;

public class h_2 {
}
