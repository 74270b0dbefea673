package app.nav.wallet

/** Entry point through which screens outside Hilt's injection reach the singleton component. */
interface ComponentHolder
