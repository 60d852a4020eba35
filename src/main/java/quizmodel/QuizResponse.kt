package quizmodel

/**
 * A quiz round (ApiAndroid/aksesquisnew): the user's hearts and the questions in one language.
 */
data class QuizResponse(val limits: List<LimitEntry>, val items: List<Question>)

/**
 * The hearts stay as the server's text; an empty limits list means none were sent.
 */
data class LimitEntry(val value: String)

/**
 * answer is "A".."D"; category is what a right answer pays.
 */
data class Question(
    val question: String,
    val imageUrl: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val answer: String,
    val category: String
)
