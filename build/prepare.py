#!/usr/bin/env python3
"""The build's generate-sources step (pom.xml runs it; `--count` only prints how many first-commit sources are
in the build).

1. Unpacks each AAR that Maven copied to target/aars (target/test-aars): the classes and Kotlin module files of
   its classes.jar and libs/*.jar into target/classes (target/test-aar-classes), its res/ and manifest beside them.
2. Lays the sources of the build in target/src-in: src/main/java less the files in build/not-built.txt.
3. Merges src/main/res with every AAR's res/ and links them through Debian's aapt against framework-res.apk,
   with the pins of res/values/public.xml whose resource is defined; writes R for the app's package and, through
   --extra-packages, for every package whose code reads its own R and every AAR package, and compiles them
   into target/classes; writes the resource apk and Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
ASSETS = os.path.join(ROOT, 'src/main/assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def not_built():
    out = set()
    with open(os.path.join(ROOT, 'build/not-built.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                out.add(line)
    return out


def first_commit_sources():
    root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=ROOT, capture_output=True,
                          text=True).stdout.split()
    if not root:
        return None
    names = subprocess.run(['git', 'ls-tree', '-r', '--name-only', root[-1], 'src/main/java'], cwd=ROOT,
                           capture_output=True, text=True).stdout.split('\n')
    return [n[len('src/main/java/'):] for n in names if n.endswith(('.java', '.kt'))]


def count():
    out = not_built()
    first = first_commit_sources()
    if first is None:
        return
    present = [n for n in first if os.path.exists(os.path.join(SRC, n))]
    built = [n for n in present if n not in out]
    print(f'first-commit sources: {len(built)} compiled, {len(present) - len(built)} still out of the build, '
          f'{len(first) - len(present)} merged away')


def unpack(aar_dir, classes_dir):
    if not os.path.isdir(aar_dir):
        return []
    done = []
    known = None
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        src = os.path.join(aar_dir, name)
        dest = os.path.join(T, 'aar', name[:-4])
        stamp = os.path.join(classes_dir, '.aar-' + name[:-4])
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(dest)
            libs = os.path.join(dest, 'libs')
            jars = [os.path.join(dest, 'classes.jar')] + ([os.path.join(libs, j) for j in sorted(os.listdir(libs))
                                                           if j.endswith('.jar')] if os.path.isdir(libs) else [])
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if (member.endswith('.class') and not member.startswith('META-INF/versions/')
                                    or member.endswith('.kotlin_module')):
                                z.extract(member, classes_dir)
            if os.path.isdir(os.path.join(dest, 'res')):
                known = known or framework_attrs()
                for_aapt1(os.path.join(dest, 'res'), known)
            open(stamp, 'w').close()
        done.append(dest)
    return done


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def for_aapt1(res, known):
    """Rewrites what aapt2 reads and Debian's aapt 1 does not: folders for versions after API 29 and the
    framework attributes that API 29 lacks, macros (inlined where used), <id>, <font> tags and percent
    dimens of values files, an attribute declared twice in one declare-styleable, ids used before their
    @+id."""
    for sub in os.listdir(res):  # framework-res.apk is API 29: it has no attributes of later versions
        v = re.search(r'-v(\d+)$', sub)
        if v and int(v.group(1)) > 29:
            shutil.rmtree(os.path.join(res, sub))
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macro = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
    macros = {}
    texts = {}
    for f in files:
        texts[f] = open(f, encoding='utf-8').read()
        macros.update(macro.findall(texts[f]))
    use = re.compile(r'@macro/([\w.]+)')
    for f, t in texts.items():
        new = macro.sub('', t)
        while use.search(new):
            new = use.sub(lambda m: macros[m.group(1)], new)
        if not os.path.basename(os.path.dirname(f)).startswith('values'):
            new = new.replace('"@id/', '"@+id/')
        else:
            new = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            new = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', new)
            new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_attrs, new, flags=re.S)
            new = re.sub(r'(<attr) format="[^"]*" (name="android:)', r'\1 \2', new)
            new = re.sub(r'<attr name="android:(\w+)"\s*/>\s*', lambda m: m.group(0) if m.group(1) in known else '', new)
            new = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>\s*',
                         lambda m: m.group(0) if m.group(1) in known else '', new)
        if new != t:
            open(f, 'w', encoding='utf-8').write(new)


def dedupe_attrs(m):
    seen = set()

    def once(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', once, m.group(0), flags=re.S)


def lay_sources():
    """Also drops the classes compiled from the project's own roots before, so that none of a file now out of
    the build is left on the class path (R classes stay: compile_r writes them once per change)."""
    for root in ('com/melveria', 'com/brivitra', 'epic'):
        for d, _, files in os.walk(os.path.join(T, 'classes', root)):
            for f in files:
                if f.endswith('.class') and not re.match(r'R(\$\w+)?\.class$', f):
                    os.remove(os.path.join(d, f))
    out = not_built()
    dest = os.path.join(T, 'src-in')
    shutil.rmtree(dest, ignore_errors=True)
    for d, _, files in os.walk(SRC):
        rel = os.path.relpath(d, SRC)
        for f in files:
            r = os.path.normpath(os.path.join(rel, f))
            if r in out or not f.endswith(('.java', '.kt')):
                continue
            os.makedirs(os.path.join(dest, rel), exist_ok=True)
            os.link(os.path.join(d, f), os.path.join(dest, r))
    os.makedirs(dest, exist_ok=True)


def r_packages(aars):
    """Packages whose code reads its own R (an import of pkg.R for a package of the tree or a parent of one, or
    R.x in its own package without an import), and every AAR's package."""
    pkgs = set()
    tree = set()
    src_in = os.path.join(T, 'src-in')
    for d, _, files in os.walk(src_in):
        tree.add(os.path.relpath(d, src_in).replace(os.sep, '.'))
    imp = re.compile(r'^import\s+([\w.]+)\.R;?\s*$', re.M)
    qualified = re.compile(r'(?<![\w.])((?:com|epic)\.[\w.]+)\.R\.\w+\.')
    own = re.compile(r'(?<![\w.])R\.(id|layout|string|color|drawable|dimen|style|attr|menu|plurals|array|raw|xml|anim|bool|integer|font|styleable|mipmap|transition|animator|interpolator)\.')
    for d, _, files in os.walk(src_in):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            imports = set(imp.findall(text)) | set(qualified.findall(text))
            pkgs.update(p for p in imports if p in tree)
            if not imports and own.search(text):
                pkgs.add(os.path.relpath(d, src_in).replace(os.sep, '.'))
    for a in aars:
        m = os.path.join(a, 'AndroidManifest.xml')
        if os.path.exists(m):
            pkgs.add(ET.parse(m).getroot().get('package'))
    return pkgs


VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
               'plurals': 'plurals', 'style': 'style', 'attr': 'attr', 'declare-styleable': 'styleable',
               'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'drawable': 'drawable',
               'fraction': 'fraction'}


def defined(res_dirs):
    found = set()
    for res in res_dirs:
        for sub in os.listdir(res):
            path = os.path.join(res, sub)
            if not os.path.isdir(path):
                continue
            typ = sub.split('-')[0]
            for f in os.listdir(path):
                full = os.path.join(path, f)
                if typ != 'values':
                    found.add((typ, f.split('.')[0]))
                if f.endswith('.xml'):
                    try:
                        root = ET.parse(full).getroot()
                    except ET.ParseError:
                        continue
                    if typ == 'values':
                        for e in root:
                            name = e.get('name')
                            if e.tag == 'public' or not name:
                                continue
                            t = e.get('type') if e.tag == 'item' else VALUE_TYPES.get(e.tag)
                            if t:
                                found.add((t, name))
                            if e.tag == 'declare-styleable':
                                for a in e.iter('attr'):
                                    if not a.get('name', '').startswith('android:'):
                                        found.add(('attr', a.get('name')))
                    for e in root.iter():
                        for v in e.attrib.values():
                            if v.startswith('@+id/'):
                                found.add(('id', v[5:]))
    return found


def key(e):
    t = e.get('type') if e.tag == 'item' else VALUE_TYPES.get(e.tag)
    return (t, e.get('name')) if t and e.get('name') else None


def merge(sources, dest):
    """One res/ folder from several, as aapt 1 links only one base folder whole: the first source that
    defines a file or a value in a configuration keeps it, and an attribute's format is defined once."""
    shutil.rmtree(dest, ignore_errors=True)
    seen, attrs = set(), set()
    for n, src in enumerate(sources):
        for sub in sorted(os.listdir(src)):
            if not os.path.isdir(os.path.join(src, sub)):
                continue
            os.makedirs(os.path.join(dest, sub), exist_ok=True)
            for f in sorted(os.listdir(os.path.join(src, sub))):
                path = os.path.join(src, sub, f)
                if not sub.startswith('values'):
                    if not os.path.exists(os.path.join(dest, sub, f)):
                        os.link(path, os.path.join(dest, sub, f))
                    continue
                if n == 0 and re.fullmatch(r'public(_\w+)?\.xml', f):
                    continue
                root = ET.parse(path).getroot()
                for e in list(root):
                    k = key(e)
                    if k is None or (sub, k) in seen:
                        if k is not None or e.tag not in ('eat-comment', 'skip'):
                            root.remove(e)
                        continue
                    seen.add((sub, k))
                    for a in ([e] if e.tag == 'attr' else e.iter('attr') if e.tag == 'declare-styleable' else []):
                        name = a.get('name')
                        if name.startswith('android:') or (a.get('format') is None and len(a) == 0):
                            continue
                        if name in attrs:
                            if a is e:
                                root.remove(e)
                            else:
                                a.attrib.pop('format', None)
                                for c in list(a):
                                    a.remove(c)
                        attrs.add(name)
                ET.ElementTree(root).write(os.path.join(dest, sub, f'{n}_{f}'), encoding='utf-8',
                                           xml_declaration=True)
    return seen


def link(aars):
    merged = os.path.join(T, 'res-merged')
    own = [RES] if os.path.isdir(RES) else []
    values = merge(own + [os.path.join(a, 'res') for a in aars if os.path.isdir(os.path.join(a, 'res'))], merged)
    pins = sorted(glob.glob(os.path.join(RES, 'values', 'public*.xml')))
    if pins:
        names = defined([merged])
        with open(os.path.join(merged, 'values', 'public.xml'), 'w') as f:
            f.write('<resources>\n')
            for e in (e for p in pins for e in ET.parse(p).getroot()):
                if (e.get('type'), e.get('name')) in names:
                    f.write(f'  <public type="{e.get("type")}" name="{e.get("name")}" id="{e.get("id")}"/>\n')
                    if e.get('type') == 'id' and ('values', ('id', e.get('name'))) not in values:
                        f.write(f'  <item type="id" name="{e.get("name")}"/>\n')  # pins take no @+id
            f.write('</resources>\n')
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    package = ET.parse(MANIFEST).getroot().get('package')
    extra = sorted(p for p in r_packages(aars) if p != package)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--no-version-vectors', '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen,
           '-F', apk, '-S', merged, '--extra-packages', ':'.join(extra)]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    restore_framework_attrs(gen, aars)
    compile_r(gen)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n')
        f.write(f'android_merged_assets={ASSETS}\n')
        f.write(f'android_resource_apk={apk}\n')
        f.write(f'android_custom_package={package}\n')


def restore_framework_attrs(gen, aars):
    """Puts back into each styleable of the R sources the framework attributes that for_aapt1 took out for aapt 1
    (those after API 29, such as android:lStar): the AAR classes read their indexes, and Robolectric's framework has
    them. Their ids and the styleables' field names come from the AARs' R.txt; each array stays sorted and its
    indexes follow."""
    styleables = {}  # name -> (field names, {missing-able android field: framework id})
    for aar in aars:
        txt = os.path.join(aar, 'R.txt')
        current, ids = None, []
        for line in open(txt, encoding='utf-8') if os.path.exists(txt) else []:
            m = re.match(r'int\[\] styleable (\w+) \{([^}]*)\}', line)
            if m:
                current, ids = m.group(1), [int(v, 16) for v in m.group(2).replace(' ', '').split(',') if v]
                styleables.setdefault(current, (set(), {}))
                continue
            m = re.match(r'int styleable (\w+) (\d+)', line)
            if m and current and m.group(1).startswith(current + '_'):
                styleables[current][0].add(m.group(1))
                if m.group(1).startswith(current + '_android_') and ids[int(m.group(2))]:
                    styleables[current][1][m.group(1)] = ids[int(m.group(2))]
    for d, _, fs in os.walk(gen):
        for f in (os.path.join(d, f) for f in fs if f == 'R.java'):
            text = new = open(f, encoding='utf-8').read()
            for styleable, (names, framework) in styleables.items():
                missing = {n: i for n, i in framework.items() if 'int %s =' % n not in new}
                array = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, new)
                if not missing or not array:
                    continue
                ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', array.group(1))]
                present = {m.group(1): ids[int(m.group(2))] for m in
                           re.finditer(r'public static final int (\w+) = (\d+);', new) if m.group(1) in names}
                if len(present) != len(ids):
                    continue  # the app's own attributes joined this styleable: left as aapt wrote it
                order = sorted({**present, **missing}.items(), key=lambda e: e[1])
                head = 'public static final int[] %s = ' % styleable
                new = new.replace(array.group(0), head + '{\n            %s\n        };'
                                  % ', '.join('0x%08x' % i for _, i in order))
                for position, (name, _) in enumerate(order):
                    if name in present:
                        new = re.sub(r'public static final int %s = \d+;' % name,
                                     'public static final int %s = %d;' % (name, position), new)
                    else:
                        new = new.replace(head, 'public static final int %s = %d;\n        %s' % (name, position, head), 1)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)


def compile_r(gen):
    """Compiles the R sources into target/classes once per change: Kotlin and javac then read a few class
    files, not hundreds of megabytes of R source."""
    files = sorted(os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith('.java'))
    digest = hashlib.sha256()
    for f in files:
        digest.update(f.encode() + open(f, 'rb').read())
    stamp = os.path.join(T, 'r-classes.sha256')
    if os.path.exists(stamp) and open(stamp).read() == digest.hexdigest():
        return
    with open(os.path.join(T, 'r-sources.txt'), 'w') as f:
        f.write('\n'.join(files))
    subprocess.run(['javac', '-J-Xmx2g', '-nowarn', '--release', '17', '-d', os.path.join(T, 'classes'),
                    '@' + os.path.join(T, 'r-sources.txt')], check=True)
    open(stamp, 'w').write(digest.hexdigest())


def main():
    if sys.argv[1:] == ['--count']:
        count()
        return
    aars = unpack(os.path.join(T, 'aars'), os.path.join(T, 'classes'))
    unpack(os.path.join(T, 'test-aars'), os.path.join(T, 'test-aar-classes'))
    lay_sources()
    link(aars)
    count()


if __name__ == '__main__':
    main()
