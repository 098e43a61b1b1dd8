package app.params

/** Named parameters with several values per name. */
interface Parameters
