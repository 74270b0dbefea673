// Stand-in for p.m_2, androidx.biometric's minified runnable that shows the prompt after a delay.
package p

class m_2(private val fragment: n_2) : Runnable {
    override fun run() = fragment.S()
}
