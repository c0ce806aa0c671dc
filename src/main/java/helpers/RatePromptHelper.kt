package helpers

typealias RatePromptHelper = app.ui.rate.RateDialogManager
