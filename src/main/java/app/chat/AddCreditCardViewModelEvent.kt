package app.chat

/** What the card form's view model posts: OnError with the failed step's failure, or OnSuccess. */
sealed class AddCreditCardViewModelEvent

/** The card is registered. */
object OnSuccess : AddCreditCardViewModelEvent()
