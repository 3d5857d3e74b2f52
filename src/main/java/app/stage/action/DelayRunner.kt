package app.stage.action

// The runner under the name callers use for its runAfterDelay.
typealias DelayRunner = Actions
