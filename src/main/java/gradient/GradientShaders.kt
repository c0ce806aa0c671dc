package gradient

typealias GradientShaders = shader.GradientShaders
