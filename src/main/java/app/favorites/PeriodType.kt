package app.favorites

/**
 * The plans the paywall offers: the monthly and yearly subscriptions (with a free trial) and the
 * lifetime purchase.
 */
enum class PeriodType {
    /**
     * The paywall picks a plan by these constants.
     */
    MONTHLY_TRIAL, YEAR_TRIAL, LIFETIME
}
