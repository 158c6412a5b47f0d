package h8

/**
 * Made, and dropped, before each rating config is built; the first commit gives it no members.
 */
class a_2
