// AAR shim, run by gmavenplus in the aar-shim reactor module BEFORE the app module is built.
//
// Maven cannot put an .aar on a class path; AndroidX POMs name most AAR dependencies without
// <type>aar</type> (so Maven looks for X.jar, which does not exist), name others with
// <type>aar</type> (so Maven would put the .aar itself on the class path, where javac, kotlinc
// and the JVM see no classes), and pin whole library groups with exact ranges like [1.8.2,1.8.2]
// that Maven's nearest-wins cannot reconcile. For every other project of this reactor it:
//   0. maps the dependency type "aar" to the file extension "jar" for this Maven session, so
//      that every AAR, typed or not, is resolved as X.jar;
//   1. collects the dependency graph without conflict resolution and, Gradle-like, manages every
//      artifact that is asked for in more than one version at the HIGHEST version asked for
//      (in memory, in the project's <dependencyManagement>; entries already in the POM, and
//      direct dependencies, keep the POM's version); these pins are written to target/pins.xml;
//   2. for every node of the resolved graph whose .jar does not exist but whose .aar does, or
//      whose POM packaging is aar (even where a .jar is served too), extracts the AAR's
//      classes.jar and INSTALLS it into the local repository as X.jar (a normal local install,
//      where no .jar is there yet), so that Maven's own resolution of the app afterwards succeeds;
//      a POM with neither file (a Kotlin-multiplatform root module) gets an empty jar;
//   3. extracts each AAR's res/, AndroidManifest.xml, R.txt, assets/ and libs/ under this
//      module's target/aars, and writes target/aar-res-dirs.txt and target/aar-packages.txt
//      for the aapt step.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.DependencyManagement
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency as ADependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.installation.InstallRequest
import java.util.jar.JarOutputStream
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper

RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def outDir = new File(project.build.directory)
def aarsDir = new File(outDir, 'aars')
aarsDir.mkdirs()

// 0. type aar -> extension jar, for the rest of this Maven session
def aarHandler = new DefaultArtifactHandler('aar')
aarHandler.extension = 'jar'
aarHandler.language = 'java'
aarHandler.addedToClasspath = true
session.container.lookup(ArtifactHandlerManager).addHandlers(['aar': aarHandler])

def toAether = { org.apache.maven.model.Dependency d ->
    def stereo = repoSession.artifactTypeRegistry.get(d.type)
    def ext = stereo != null ? stereo.extension : d.type
    def cls = d.classifier ?: (stereo != null ? stereo.classifier : '')
    def art = new DefaultArtifact(d.groupId, d.artifactId, cls ?: '', ext, d.version)
    def excl = (d.exclusions ?: []).collect { new Exclusion(it.groupId, it.artifactId, '*', '*') }
    new ADependency(art, d.scope ?: 'compile', d.optional as Boolean, excl)
}

def localHas = { art ->
    def lrm = repoSession.localRepositoryManager
    new File(lrm.repository.basedir, lrm.getPathForLocalArtifact(art)).isFile()
}

def tryResolve = { art, repos ->
    try {
        return system.resolveArtifact(repoSession, new ArtifactRequest(art, repos, null)).artifact.file
    } catch (ArtifactResolutionException e) {
        return null
    }
}

// a library that its POM packages as an AAR is always taken as its AAR, even where the registry
// also serves a jar of it (glide): otherwise its resources and R class would depend on whether the
// AAR happens to be in the local repository already
def packagedAsAar = { art, repos ->
    def pom = tryResolve(new DefaultArtifact(art.groupId, art.artifactId, '', 'pom', art.version), repos)
    pom != null && new XmlSlurper().parse(pom).packaging.text() == 'aar'
}

def installJar = { art, Closure writer ->
    def tmp = File.createTempFile("${art.artifactId}-", '.jar', outDir)
    writer(tmp)
    system.install(repoSession, new InstallRequest().addArtifact(
            new DefaultArtifact(art.groupId, art.artifactId, '', 'jar', art.version).setFile(tmp)))
    tmp.delete()
}


// ---- aapt (v1, Debian, linking against Android 10's framework-res) cannot read some things that
// aapt2 accepts in AARs built today; rewrite them when an AAR is unpacked:
//  - values: <id name="x"/>  ->  <item type="id" name="x"/>
//  - values: <attr name="android:x" format="..."/> in a declare-styleable: drop the format
//  - android:x unknown to that framework-res (newer than API 29, e.g. android:lStar):
//      in a declare-styleable -> a local attr "android_x" (same R.styleable field name), declared
//      in target/aapt-compat/res; <item name="android:x"> in styles and android:x="..." in
//      other XML are dropped
//  - res folders qualified for an API level newer than that framework-res (-v30 ... -v35) are dropped
def fwApk = '/usr/share/android-framework-res/framework-res.apk'
def fwAttrs = new HashSet<String>()
def fwLevel = 29
try {
    def proc = ['aapt', 'dump', 'resources', fwApk].execute()
    def txt = proc.inputStream.text
    proc.waitFor()
    (txt =~ /spec resource 0x0101\w+ android:attr\/(\w+)/).each { fwAttrs << it[1] }
} catch (IOException e) {
    throw new IllegalStateException("aapt not found: apt-get install -y aapt android-framework-res", e)
}
if (fwAttrs.isEmpty()) throw new IllegalStateException("no android attrs read from ${fwApk}: apt-get install -y android-framework-res")
def compatAttrs = new TreeSet<String>()
def allCompatAttrs = new TreeSet<String>()

// aapt 1 knows no <macro> (material 1.12): each @macro/x is replaced by the macro's value
def inlineMacros = { File res ->
    def macros = [:]
    res.eachDir { d ->
        if (!d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f ->
            (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    if (macros.isEmpty()) return
    def resolve
    resolve = { String v, int depth -> depth > 8 ? v : v.replaceAll(/@macro\/(\w+)/) { all, n -> macros.containsKey(n) ? resolve(macros[n], depth + 1) : all } }
    res.eachDirRecurse { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def o = t
            t = t.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            t = resolve(t, 0)
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}

def sanitizeRes = { File res ->
    inlineMacros(res)
    res.eachDir { d ->
        def m = d.name =~ /-v(\d+)(-|$)/
        if (m.find() && (m.group(1) as int) > fwLevel) { d.deleteDir(); return }
        d.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def o = t
            if (d.name.startsWith('values')) {
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                // a percentage in <dimen> is an aapt2 form
                t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([0-9.]+%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                // android attrs inside declare-styleable: no format, unknown ones renamed
                t = t.replaceAll(/<attr\b([^>]*?)\bname="android:(\w+)"([^>]*?)(\/?)>/) { all, pre, name, post, close ->
                    if (!fwAttrs.contains(name)) { compatAttrs << name; return "<attr name=\"android_${name}\"${close}>" }
                    def rest = (pre + ' ' + post).replaceAll(/\bformat="[^"]*"/, '').trim()
                    "<attr name=\"android:${name}\"${rest ? ' ' + rest : ''}${close}>"
                }
                // style items for unknown android attrs
                t = t.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { all, name, body ->
                    fwAttrs.contains(name) ? all : "<!-- dropped android:${name} -->"
                }
            } else {
                t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, name -> fwAttrs.contains(name) ? all : '' }
                // aapt 1 wants an id declared before a reference to it: declare it where it is used
                t = t.replaceAll(/="@id\//, '="@+id/')
            }
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}

def resDirs = new LinkedHashSet<String>()
def packages = new LinkedHashSet<String>()
def installed = 0
def pinsXml = new StringBuilder()

for (p in session.projects) {
    if (p.is(project)) continue
    def repos = p.remoteProjectRepositories
    def newCollect = {
        def c = new CollectRequest()
        c.repositories = repos
        p.dependencies.each { c.addDependency(toAether(it)) }
        p.dependencyManagement?.dependencies?.each { c.addManagedDependency(toAether(it)) }
        c
    }

    // 1. Gradle-like versions: the highest version asked for wins, where "asked for" counts
    //    both the dependencies and the <dependencyManagement> of the POMs in the graph (that is
    //    how Gradle publishes its constraints, e.g. "all of androidx.lifecycle at 2.8.7").
    //    Repeated until nothing changes, as a new version can bring new dependencies.
    def key = { g, a, ext, cls -> "${g}:${a}:${ext}:${cls ?: ''}".toString() }
    def fixed = [:]   // versions the POM itself fixes: its <dependencyManagement>, then direct deps
    p.dependencyManagement?.dependencies?.each { d ->
        def t = toAether(d).artifact
        fixed[key(t.groupId, t.artifactId, t.extension, t.classifier)] = t.version
    }
    p.dependencies.each { d ->
        def t = toAether(d).artifact
        fixed.putIfAbsent(key(t.groupId, t.artifactId, t.extension, t.classifier), t.version)
    }
    if (p.dependencyManagement == null) p.model.dependencyManagement = new DependencyManagement()
    // direct dependencies are managed at their own version too, so that exact ranges
    // like [1.8.2,1.8.2] deeper down give way to them instead of failing the build
    p.dependencies.each { d ->
        if (!p.dependencyManagement.dependencies.any { it.groupId == d.groupId && it.artifactId == d.artifactId && it.type == d.type && it.classifier == d.classifier }) {
            p.dependencyManagement.addDependency(d.clone().with { it.scope = null; it.exclusions = []; it.optional = null; it })
        }
    }
    def pins = [:]   // key -> version injected
    def descriptorCache = [:]
    for (round in 1..8) {
        def verbose = new DefaultRepositorySystemSession(repoSession)
        verbose.setDependencyGraphTransformer(null)
        def full = system.collectDependencies(verbose, newCollect()).root
        def asked = [:].withDefault { new TreeSet<ComparableVersion>() }
        def byGa = [:].withDefault { new HashSet<String>() }
        def constraints = [:].withDefault { new HashSet<ComparableVersion>() }
        def stack = new ArrayDeque([full])
        def visited = Collections.newSetFromMap(new IdentityHashMap())
        def arts = new LinkedHashSet<String>()
        while (!stack.isEmpty()) {
            def n = stack.pop()
            if (!visited.add(n)) continue
            if (n.dependency != null) {
                def a = n.artifact
                def k = key(a.groupId, a.artifactId, a.extension, a.classifier)
                asked[k] << new ComparableVersion(a.version)
                byGa["${a.groupId}:${a.artifactId}".toString()] << k
                arts << "${a.groupId}:${a.artifactId}:pom:${a.version}".toString()
            }
            n.children.each { stack.push(it) }
        }
        arts.each { coords ->
            def managed = descriptorCache.computeIfAbsent(coords) {
                try {
                    system.readArtifactDescriptor(repoSession, new org.eclipse.aether.resolution.ArtifactDescriptorRequest(
                            new DefaultArtifact(coords), repos, null)).managedDependencies
                } catch (Exception e) { [] }
            }
            managed.each { md ->
                def v = md.artifact.version
                if (v && !(v =~ /[\[\]\(\),]/)) constraints["${md.artifact.groupId}:${md.artifact.artifactId}".toString()] << new ComparableVersion(v)
            }
        }
        def changed = false
        byGa.each { ga, keys ->
            keys.each { k ->
                def cands = new TreeSet<ComparableVersion>(asked[k])
                cands.addAll(constraints[ga])
                def highest = cands.last().toString()
                if (fixed[k]) {
                    if (round == 1 && new ComparableVersion(fixed[k]).compareTo(cands.last()) < 0)
                        log.warn("aar-shim: ${p.artifactId}: the POM fixes ${k} at ${fixed[k]} but ${highest} is asked for")
                    return
                }
                if (cands.size() < 2 || pins[k] == highest) return
                def (g, a, ext, cls) = k.tokenize(':') + ['']
                p.dependencyManagement.dependencies.removeIf { it.groupId == g && it.artifactId == a && it.type == 'jar' && (it.classifier ?: '') == cls }
                def d = new org.apache.maven.model.Dependency(groupId: g, artifactId: a, version: highest, type: 'jar')
                if (cls) d.classifier = cls
                p.dependencyManagement.addDependency(d)
                pins[k] = highest
                changed = true
            }
        }
        if (!changed) break
        if (round == 8) log.warn("aar-shim: versions did not settle after 8 rounds")
    }
    pins.each { k, v ->
        def (g, a) = k.tokenize(':')
        pinsXml << "      <dependency><groupId>${g}</groupId><artifactId>${a}</artifactId><version>${v}</version></dependency>\n"
    }

    // 2. resolved graph (as Maven will resolve it for the project)
    def root = system.collectDependencies(repoSession, newCollect()).root
    def queue = new ArrayDeque(root.children)  // breadth-first: nearer libraries' res first
    def seen = new HashSet<String>()
    def order = []
    while (!queue.isEmpty()) {
        def n = queue.poll()
        def a = n.artifact
        if (!seen.add("${a.groupId}:${a.artifactId}:${a.extension}:${a.classifier}:${a.baseVersion}")) continue
        order << n
        queue.addAll(n.children)
    }

    for (n in order) {
        def a = n.artifact
        if (a.extension != 'jar' || a.classifier) continue
        def aarArt = new DefaultArtifact(a.groupId, a.artifactId, '', 'aar', a.version)
        File aarFile = null
        if (localHas(aarArt) || packagedAsAar(a, repos)) {
            aarFile = tryResolve(aarArt, repos)
        }
        if (aarFile == null && tryResolve(a, repos) == null) {
            aarFile = tryResolve(aarArt, repos)
            if (aarFile == null) {
                log.info("aar-shim: neither jar nor aar for ${a}: installing an empty jar")
                installJar(a) { f -> new JarOutputStream(new FileOutputStream(f)).close() }
                installed++
                continue
            }
        }
        if (aarFile == null) continue   // a plain jar
        if (!localHas(a)) {
            installJar(a) { f ->
                // classes.jar, plus the classes of any libs/*.jar inside the AAR, as one jar
                new ZipFile(aarFile).withCloseable { z ->
                    def inner = z.entries().findAll { it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar')) }
                    def names = new HashSet<String>()
                    new java.util.zip.ZipOutputStream(new FileOutputStream(f)).withCloseable { out ->
                        inner.each { je ->
                            def zin = new java.util.zip.ZipInputStream(z.getInputStream(je))
                            for (def e = zin.nextEntry; e != null; e = zin.nextEntry) {
                                if (e.isDirectory() || !names.add(e.name)) continue
                                if (e.name ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA|EC)/) continue
                                out.putNextEntry(new java.util.zip.ZipEntry(e.name))
                                out << zin
                                out.closeEntry()
                            }
                        }
                        if (names.isEmpty()) { out.putNextEntry(new java.util.zip.ZipEntry('META-INF/')); out.closeEntry() }
                    }
                }
            }
            installed++
        }
        // 3. resources etc. for aapt
        def dir = new File(aarsDir, "${a.groupId}__${a.artifactId}__${a.version}")
        if (!dir.isDirectory()) {
            def tmpDir = new File(aarsDir, dir.name + '.tmp')
            tmpDir.deleteDir()
            tmpDir.mkdirs()
            new ZipFile(aarFile).withCloseable { z ->
                z.entries().each { e ->
                    if (e.isDirectory()) return
                    if (!(e.name.startsWith('res/') || e.name == 'AndroidManifest.xml' || e.name == 'R.txt'
                            || e.name.startsWith('libs/') || e.name.startsWith('assets/'))) return
                    def f = new File(tmpDir, e.name)
                    f.parentFile.mkdirs()
                    f.withOutputStream { os -> os << z.getInputStream(e) }
                }
            }
            def tres = new File(tmpDir, 'res')
            compatAttrs.clear()
            if (tres.isDirectory()) sanitizeRes(tres)
            new File(tmpDir, 'aapt-compat-attrs.txt').text = compatAttrs.join('\n')
            tmpDir.renameTo(dir)
        }
        def compatFile = new File(dir, 'aapt-compat-attrs.txt')
        if (compatFile.isFile()) allCompatAttrs.addAll(compatFile.readLines().findAll { it })
        def manifest = new File(dir, 'AndroidManifest.xml')
        if (manifest.isFile()) {
            def pkg = new XmlSlurper().parse(manifest).@package.text()
            if (pkg) packages << pkg
        }
        def res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) resDirs << res.absolutePath
    }
}

def compatRes = new File(outDir, 'aapt-compat/res/values')
compatRes.mkdirs()
new File(compatRes, 'aapt_compat_attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        allCompatAttrs.collect { "    <attr name=\"android_${it}\" format=\"reference|color|dimension|boolean|integer|float|fraction|string\"/>\n" }.join('') +
        '</resources>\n'
resDirs << compatRes.parentFile.absolutePath
new File(outDir, 'pins.xml').text = pinsXml.toString()
new File(outDir, 'aar-res-dirs.txt').text = resDirs.join('\n') + '\n'
new File(outDir, 'aar-packages.txt').text = packages.join(':') + '\n'
log.info("aar-shim: ${installed} jars installed, ${resDirs.size()} res dirs, ${packages.size()} packages")
