// Stand-in for C2.u_2, the minified name of kotlin's NoWhenBranchMatchedException.
package C2

class u_2 : NoWhenBranchMatchedException()
