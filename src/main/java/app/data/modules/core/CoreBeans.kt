package app.data.modules.core

// The beans of ModuleSetup.coreModule in their plainest forms; nothing looks them up yet.

class ApiService

class Logger

class CoreService

class LocalStore(val apiService: ApiService, val logger: Logger)

class CacheFactory(val localStore: LocalStore, val logger: Logger)
