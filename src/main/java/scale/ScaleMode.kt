package scale

typealias ScaleMode = app.models.ScaleMode
