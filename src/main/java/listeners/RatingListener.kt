package listeners

/** Told the stars (1 or more) and the comment, which may be empty, a user gave in the rating dialog. */
interface RatingListener {
    fun onRatingSubmitted(rating: Int, comment: String)
}
