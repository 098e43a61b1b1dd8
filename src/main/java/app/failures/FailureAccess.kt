package app.failures

/** Marks futures whose stored failure can be read without calling get. */
abstract class FailureAccess
