/*
 * Describes a module's package fragment by qualified name: the superclass gets d_2.e or
 * fqName.a.f(), chosen by fqName.a.c(). Visitors are dispatched through their t method, and the
 * debug string is built once.
 */
package app.descriptors

import B4.C_2
import B4.I_2
import B4.U_2
import B4.n_2
import C4.h_2
import E4.o_2
import Z4.c_2
import Z4.d_2

abstract class ModulePackageFragment(module: C_2, val fqName: c_2) :
    o_2(module, h_2.a, if (fqName.a.c()) d_2.e else fqName.a.f(), U_2.i), I_2 {

    private val debugName = "package $fqName of $module"

    final override fun l_4(): C_2 = super.l_4() as C_2

    final override fun <R, D> S(visitor: n_2<R, D>, data: D): R = visitor.t(this, data)

    override fun f(): U_2 = U_2.i

    override fun toString(): String = debugName
}
